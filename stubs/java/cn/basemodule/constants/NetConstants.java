// Stand-in for the project's own basemodule (cn.basemodule.constants), a Kotlin object in the original:
// callers use NetConstants.INSTANCE.getNET_DATA_SUCCESS_CODE(); 1 is the success status every response uses.
package cn.basemodule.constants;

public final class NetConstants {
    public static final NetConstants INSTANCE = new NetConstants();

    private NetConstants() {
    }

    public int getNET_DATA_SUCCESS_CODE() {
        return 1;
    }
}
