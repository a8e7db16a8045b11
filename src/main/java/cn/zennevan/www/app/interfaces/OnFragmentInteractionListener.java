/*
 * Single-method callback carrying a key id and a message string.
 */
package cn.zennevan.www.app.interfaces;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(String keyId, String msg);
}
