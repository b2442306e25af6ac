// Stand-in for ebanx SwipeButton's state listener as the app spells it (class c): told the button's new state
// (true = swiped to the end).
package com.ebanx.swipebtn;

public interface c {
    void a(boolean active);
}
