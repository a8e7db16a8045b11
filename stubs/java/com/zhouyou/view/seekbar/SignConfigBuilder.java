// Stand-in for SignSeekBar (com.zhouyou.view.seekbar), not served by the registry:
// the bar settings returned by SignSeekBar.getConfigBuilder(); build() redraws the bar with them.
package com.zhouyou.view.seekbar;

public class SignConfigBuilder {
    float min = 0f;
    float max = 100f;
    int trackColor = 0xFFBDBDBD;
    int secondTrackColor = 0xFF4DC643;
    int thumbColor = 0xFF4DC643;
    private final SignSeekBar seekBar;

    SignConfigBuilder(SignSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * Each setter here redraws the bar at once, whereas in SignSeekBar the settings take effect
     * only when build() is called.
     */
    public SignConfigBuilder min(float min) {
        this.min = min;
        seekBar.invalidate();
        return this;
    }

    public SignConfigBuilder max(float max) {
        this.max = max;
        seekBar.invalidate();
        return this;
    }

    public SignConfigBuilder trackColor(int color) {
        trackColor = color;
        seekBar.invalidate();
        return this;
    }

    public SignConfigBuilder secondTrackColor(int color) {
        secondTrackColor = color;
        seekBar.invalidate();
        return this;
    }

    public SignConfigBuilder thumbColor(int color) {
        thumbColor = color;
        seekBar.invalidate();
        return this;
    }

    public void build() {
        seekBar.invalidate();
    }
}
