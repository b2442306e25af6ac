// Stand-in for the dyhdyh count-down timer's listener as the app spells it (class b_2): a tick with the time left,
// and the end.
package com.dyhdyh.support.countdowntimer;

public interface b_2 {

    void a(long millisUntilFinished);

    void a();
}
