/*
 * Lets the user pick a "from" and "to" number, each between 1 and a given maximum, and reports the
 * choice to the target fragment. newInstance stores the starting values and the maximum in the
 * arguments, and onCreateDialog reads them back to set up two number pickers that can only be
 * scrolled, not typed into. Apply stores the picker values in fields and then calls the target's
 * onActivityResult with RESULT_OK, so the target can read getFromVal and getToVal; Cancel reports
 * RESULT_CANCELED with the starting values left in place.
 */
package org.prinevik.project.android.free.fragments.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.fragment.app.DialogFragment;

public class QasidaSettingsDialog extends DialogFragment {

    /**
     * Argument keys for the picker maximum and the two starting values.
     */
    private static final String ARG_MAX_VAL = "max";
    private static final String ARG_FROM_VAL = "fromval";
    private static final String ARG_TO_VAL = "toval";

    /**
     * Hold the starting values until Apply overwrites them with the picker values.
     */
    private int fromVal;
    private int toVal;

    private NumberPicker fromNumber;
    private NumberPicker toNumber;

    private Context context;
    private Activity activity;

    /**
     * Picker values run from 1 to maxVal, so fromVal and toVal are expected to lie in that range.
     */
    public static QasidaSettingsDialog newInstance(int fromVal, int toVal, int maxVal) {
        QasidaSettingsDialog fragment = new QasidaSettingsDialog();
        Bundle args = new Bundle();
        args.putInt(QasidaSettingsDialog.ARG_MAX_VAL, maxVal);
        args.putInt(QasidaSettingsDialog.ARG_FROM_VAL, fromVal);
        args.putInt(QasidaSettingsDialog.ARG_TO_VAL, toVal);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        if (activity != null) {
            // The application context is used only to get the layout inflater below; it is set
            // only when an activity is attached.
            context = activity.getApplicationContext();

            // Sets the theme on the hosting activity itself, not just on the dialog.
            activity.setTheme(R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(org.prinevik.project.android.free.app.R.layout.setting_dialog_layout, null);
        builder.setView(view);

        int length = getArguments().getInt(QasidaSettingsDialog.ARG_MAX_VAL);
        fromVal = getArguments().getInt(QasidaSettingsDialog.ARG_FROM_VAL);
        toVal = getArguments().getInt(QasidaSettingsDialog.ARG_TO_VAL);

        fromNumber = view.findViewById(org.prinevik.project.android.free.app.R.id.from_number);
        // Turning off focus on the picker's text field leaves scrolling as the only way to change
        // the value.
        enableNumberPickerManualEditing(fromNumber, false);

        toNumber = view.findViewById(org.prinevik.project.android.free.app.R.id.to_number);
        enableNumberPickerManualEditing(toNumber, false);

        // Bounds are set before setValue so that the starting value falls within the range.
        fromNumber.setMinValue(1);
        fromNumber.setMaxValue(length);
        fromNumber.setValue(fromVal);

        toNumber.setMinValue(1);
        toNumber.setMaxValue(length);
        toNumber.setValue(toVal);

        builder.setPositiveButton(org.prinevik.project.android.free.app.R.string.apply_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The fields are updated before the callback, so the target sees the new range
                // when it calls the getters.
                setFromVal(fromNumber.getValue());
                setToVal(toNumber.getValue());

                // The caller must have set a target fragment; the activity's own intent goes along
                // as the result data.
                getTargetFragment()
                        .onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                                activity.getIntent());
            }
        }).setNegativeButton(org.prinevik.project.android.free.app.R.string.cancel_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancels the dialog, then still notifies the target so it can tell a cancel from
                // an apply.
                getDialog().cancel();

                getTargetFragment()
                        .onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED,
                                activity.getIntent());
            }
        });

        return builder.create();
    }

    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
        }
    };

    /**
     * Changes only the first EditText child found, then stops.
     */
    private void enableNumberPickerManualEditing(NumberPicker picker,
                                                 boolean enable) {
        int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setFocusable(enable);
                return;
            }
        }
    }

    public int getFromVal() {
        return fromVal;
    }

    private void setFromVal(int fromVal) {
        this.fromVal = fromVal;
    }

    public int getToVal() {
        return toVal;
    }

    private void setToVal(int toVal) {
        this.toVal = toVal;
    }

}
