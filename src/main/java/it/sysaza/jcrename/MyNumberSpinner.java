/*
 * Compound widget made of a text field and plus/minus buttons that step an integer between minimum
 * and maximum (0 to 50 by default). Its own click handler clamps the typed value, steps it, and
 * then forwards the click to the listener given through setOnClickListener, passing itself so the
 * caller can read getValue.
 */
package it.sysaza.jcrename;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class MyNumberSpinner extends LinearLayout implements View.OnClickListener {

    public int minimum = 0;
    public int maximum = 50;
    public EditText valueField;
    public Button plusButton;
    public Button minusButton;
    public View.OnClickListener userClickListener = null;

    public MyNumberSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.spinner, this);

        valueField = (EditText) findViewById(R.id.spnTextView);
        plusButton = (Button) findViewById(R.id.spnBtnPlus);
        plusButton.setOnClickListener(this);
        minusButton = (Button) findViewById(R.id.spnBtnMinus);
        minusButton.setOnClickListener(this);
    }

    /**
     * Empty or non-numeric text gives minimum. The result is not clamped, so typed text "80" with
     * maximum 50 returns 80.
     */
    public int getValue() {
        int value = minimum;

        try {
            value = Integer.valueOf(valueField.getText().toString());
        } catch (Exception e) {

        }

        return value;
    }

    @Override
    public void onClick(View view) {
        // Clamps before stepping, so a typed value outside the range is brought back in first. For
        // example, with maximum 50 and text "80", minus clamps to 50, then decrements and shows
        // "49".
        int number = getValue();

        if (number > maximum)
            number = maximum;
        else if (number < minimum)
            number = minimum;

        switch (view.getId()) {
            case R.id.spnBtnPlus:
                if (number < maximum) {
                    number++;
                    valueField.setText(Integer.valueOf(number).toString());
                }
                break;
            case R.id.spnBtnMinus:
                if (number > minimum) {
                    number--;
                    valueField.setText(Integer.valueOf(number).toString());
                }
                break;
        }

        // Called on every click, even when the value was already at a bound and did not change.
        if (userClickListener != null)
            userClickListener.onClick(this);
    }

    public void setMaximum(int max) {
        maximum = max;
    }

    /**
     * Also resets the displayed value to the new minimum, so a later setValue is needed to show
     * anything else.
     */
    public void setMinimum(int min) {
        minimum = min;
        valueField.setText(Integer.valueOf(min).toString());
    }

    public void setValue(int value) {
        valueField.setText(Integer.valueOf(value).toString());
    }

    /**
     * The listener is stored rather than registered on the layout itself, so it fires only through
     * the plus and minus buttons.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        userClickListener = listener;
    }

    /**
     * Enables or disables the three child views. The superclass is not called, so the layout's own
     * enabled state does not change.
     */
    @Override
    public void setEnabled(boolean enabled) {
        valueField.setEnabled(enabled);
        plusButton.setEnabled(enabled);
        minusButton.setEnabled(enabled);
    }

}
