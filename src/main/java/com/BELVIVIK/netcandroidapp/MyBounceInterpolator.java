/*
 * Maps animation progress to a damped cosine that starts at 0, overshoots and settles around 1.
 */
package com.BELVIVIK.netcandroidapp;

import android.view.animation.Interpolator;

/**
 * A bounce that decays: amplitude sets how fast it settles, frequency how often it swings.
 */
class MyBounceInterpolator implements Interpolator {

    private final double mAmplitude;
    private final double mFrequency;

    MyBounceInterpolator(double amplitude, double frequency) {
        mAmplitude = amplitude;
        mFrequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this gives 1 − 1·1 = 0. With amplitude 0.2 and frequency 20 at time 1, e^-5 ≈
        // 0.0067 gives about 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / mAmplitude) * Math.cos(mFrequency * time) + 1);
    }
}
