// Stand-in for ebanx SwipeButton's OnStateChangeListener: told the button's new state (true = swiped to the end).
package com.ebanx.swipebtn;

public interface OnStateChangeListener {
    void onStateChange(boolean active);
}
