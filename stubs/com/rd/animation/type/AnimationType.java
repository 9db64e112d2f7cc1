// Stand-in for PageIndicatorView's AnimationType (com.rd, not served): the animation name the
// notice dialog sets; the stand-in indicator draws no animation.
package com.rd.animation.type;

/**
 * Only WORM exists here; the library's enum has more types, such as COLOR, SCALE and SLIDE.
 */
public enum AnimationType {
    WORM
}
