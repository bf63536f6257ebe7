package a.b.h.a;

import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the support library's shrunk name of AppCompatActivity: the activities' base class,
 * handing on to the real appcompat-v7 class.
 */
public class h extends AppCompatActivity {

    /** The activity's action bar. */
    public a n() {
        return new a(getSupportActionBar());
    }
}
