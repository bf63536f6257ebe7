package a.b.h.a;

import android.support.v7.app.ActionBar;

/**
 * Stand-in for the support library's shrunk name of ActionBar, with the calls the activities make,
 * handed on to appcompat-v7's ActionBar.
 */
public class a {

    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows or hides the home icon. */
    public void i(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    /** Sets the home icon. */
    public void j(int resId) {
        bar.setIcon(resId);
    }

    /** Hides the action bar. */
    public void e() {
        bar.hide();
    }
}
