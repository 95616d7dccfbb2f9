// Stand-in for com.zhouyou.view.seekbar.SignConfigBuilder (signseekbar, served by no registry here): collects min, max,
// progress and float display for a SignSeekBar and applies them on build().
package com.zhouyou.view.seekbar;

/**
 * Holds only min, max, progress and float display; the library's builder also sets colours, sizes,
 * sections and sign styling.
 */
public class SignConfigBuilder {
    private final SignSeekBar seekBar;
    private float min;
    private float max;
    private float progress;
    private boolean floatType;

    SignConfigBuilder(SignSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    SignConfigBuilder from(float min, float max, float progress, boolean floatType) {
        this.min = min;
        this.max = max;
        this.progress = progress;
        this.floatType = floatType;
        return this;
    }

    public SignConfigBuilder min(float min) {
        this.min = min;
        return this;
    }

    public SignConfigBuilder max(float max) {
        this.max = max;
        return this;
    }

    public SignConfigBuilder progress(float progress) {
        this.progress = progress;
        return this;
    }

    public SignConfigBuilder progress(int progress) {
        this.progress = progress;
        return this;
    }

    public SignConfigBuilder showProgressInFloat() {
        floatType = true;
        return this;
    }

    public void build() {
        seekBar.config(min, max, progress, floatType);
    }
}
