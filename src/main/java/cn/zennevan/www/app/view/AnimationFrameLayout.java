/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package cn.zennevan.www.app.view;

public class AnimationFrameLayout {
}
