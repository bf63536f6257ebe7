package a.b.h.a;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Stand-in for the support library's shrunk names of AlertDialog's builder and of the parameters
 * it collects. The dialog is made by appcompat-v7's AlertDialog.Builder.
 */
public class g {

    /** The parameters of the dialog to make. */
    public static class b {
        public final Context a;
        public int c;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public CharSequence m;
        public DialogInterface.OnClickListener n;
        public boolean o = true;
        public int u;
        public View v;
        public boolean w;

        public b(Context context) {
            a = context;
        }
    }

    /** AlertDialog's builder. */
    public static class a_2 {
        public final b a_5;

        public a_2(Context context) {
            a_5 = new b(context);
        }

        /** Sets the title from a string resource. */
        public a_2 d(int titleId) {
            a_5.f = a_5.a.getText(titleId);
            return this;
        }

        /** Sets the positive button. */
        public a_2 c(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.i = text;
            a_5.j = listener;
            return this;
        }

        /** Sets the negative button. */
        public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
            a_5.k = text;
            a_5.l = listener;
            return this;
        }

        /** Makes the dialog from the parameters. */
        public AlertDialog a() {
            AlertDialog.Builder builder = new AlertDialog.Builder(a_5.a)
                    .setTitle(a_5.f)
                    .setMessage(a_5.h)
                    .setCancelable(a_5.o)
                    .setPositiveButton(a_5.i, a_5.j)
                    .setNegativeButton(a_5.k, a_5.l)
                    .setNeutralButton(a_5.m, a_5.n);
            if (a_5.c != 0) {
                builder.setIcon(a_5.c);
            }
            if (a_5.v != null) {
                builder.setView(a_5.v);
            } else if (a_5.u != 0) {
                builder.setView(a_5.u);
            }
            return builder.create();
        }

        /** Makes the dialog and shows it. */
        public AlertDialog e() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
