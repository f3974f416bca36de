/*
 * Shows one message at a time from MainActivity.ArrayActiveMessages and lets the user move through
 * them with buttons, swipes, a random pick or a number picker. The 1-based number shown in
 * MessageNumber is the only position state. Each move reads it, checks bounds, then writes the new
 * text, the new number and MainActivity.SendMessage together. Buttons and horizontal swipes also
 * bump MainActivity.TotalAction and call ReklamGosterArtik on the host activity. An upward swipe
 * calls Share, a downward swipe opens the picker, and a still press held over a second calls Copy.
 */
package com.melnovia.metincabioglu.socialstatus;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FragmentMessages extends Fragment {

    TextView textView;
    /**
     * Holds the current message's 1-based position as text; GetMessage parses it back with
     * Integer.parseInt, so it must always contain a plain integer.
     */
    TextView MessageNumber;
    TextView MessageCount;
    /**
     * Static, so its value can be set before this view exists; it is only copied into MessageCount
     * when onCreateView runs.
     */
    public static String sMessageCount;
    Button ButtonLeft;
    Button ButtonRight;
    Button ButtonRandom;
    /**
     * Where the current touch went down, compared with the lift point to tell taps from swipes.
     */
    float initialX, initialY;
    /*On long press copy to clipboard*/
    private long startTime = 0;
    /**
     * Event times of the press start and the lift; ACTION_MOVE zeroes endTime so a press that
     * moves cannot count as a long press.
     */
    private long endTime = 0;
    /**
     * Set true on each ACTION_DOWN and false once a swipe is recognised, so a swipe is never also
     * handled as a long press.
     */
    private Boolean LongPress;
    /**
     * Last value chosen in the picker, read when the dialog's OK button is pressed.
     */
    int numberSelectedValue;

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be hosted by MainActivity or this cast fails; it is final so the
        // listeners below can call it.
        final MainActivity activity = (MainActivity) getActivity();
        String myDataFromActivity = activity.getMyData();
        View rootView = inflater.inflate(R.layout.messages_fragment, container, false);

        // Get TextView where we will put a text message
        textView = (TextView) rootView.findViewById(R.id.textMessage);
        MessageNumber = (TextView) rootView.findViewById(R.id.textActiveMessageNumber);
        MessageCount = (TextView) rootView.findViewById(R.id.textMessageCount);
        textView.setText(myDataFromActivity);
        MessageCount.setText(sMessageCount);
        //Get Buttons Left-Right an Random
        ButtonLeft = (Button) rootView.findViewById(R.id.ButtonLeft);
        ButtonRight = (Button) rootView.findViewById(R.id.ButtonRight);
        ButtonRandom = (Button) rootView.findViewById(R.id.ButtonRandom);

        // Button checks
        ButtonLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                GetMessage(-1);
                MainActivity.TotalAction++;
                activity.ReklamGosterArtik();
            }
        });

        ButtonRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                GetMessage(1);
                MainActivity.TotalAction++;
                activity.ReklamGosterArtik();
            }
        });

        ButtonRandom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                GetMessageRandom();
                MainActivity.TotalAction++;
                activity.ReklamGosterArtik();
            }
        });

        // Gestures are handled on the whole root view, so swipes work anywhere outside the
        // buttons.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getActionMasked();
                switch (action) {
                    case (MotionEvent.ACTION_DOWN) :
                        initialX = motionEvent.getX();
                        initialY = motionEvent.getY();
                        LongPress = true;
                        startTime = motionEvent.getEventTime();
                        break;
                    case (MotionEvent.ACTION_MOVE) :
                        endTime = 0;
                        break;
                    case (MotionEvent.ACTION_UP) :
                        float finalX = motionEvent.getX();
                        float finalY = motionEvent.getY();
                        endTime = motionEvent.getEventTime();
                        // A lift within 10 px of the start on both axes is a tap, not a swipe, and
                        // it keeps LongPress set. Otherwise the larger axis decides the swipe. For
                        // example, down at (100, 200) and up at (180, 220) gives dx 80 over dy 20
                        // with finalX larger, so it is a left-to-right swipe and shows the
                        // previous message. If dx equals dy, no branch matches and nothing
                        // happens.
                        if (Math.abs(initialX - finalX) < 10 && Math.abs(initialY - finalY) < 10) {
                            break;
                        }
                        else if(initialX < finalX && Math.abs(initialX - finalX) > Math.abs(initialY - finalY)) {
                            // Left to Right swipe action
                            GetMessage(-1);
                            MainActivity.TotalAction++;
                            activity.ReklamGosterArtik();
                            LongPress = false;
                            break;
                        }
                        else if(initialX > finalX && Math.abs(initialX - finalX) > Math.abs(initialY - finalY)) {
                            // Right to left swipe action
                            GetMessage(1);
                            MainActivity.TotalAction++;
                            activity.ReklamGosterArtik();
                            LongPress = false;
                            break;
                        }
                        else if(initialY < finalY && Math.abs(initialX - finalX) < Math.abs(initialY - finalY)) {
                            // Up to Down swipe numeric choice
                            GetMessage(0);
                            // GetMessage(0) above re-shows the current message and refreshes
                            // SendMessage without moving, before the picker opens.
                            numberPickerDialog();
                            LongPress = false;
                            break;
                        }
                        else if(initialY > finalY && Math.abs(initialX - finalX) < Math.abs(initialY - finalY)) {
                            // Down to Up swipe share action
                            GetMessage(0);
                            MainActivity.TotalAction++;
                            // A share swipe counts as two actions.
                            MainActivity.TotalAction++;
                            activity.ReklamGosterArtik();
                            // SendMessage has just been refreshed by GetMessage(0) before Share is
                            // called.
                            activity.Share();
                            LongPress = false;
                        }
                        break;
                    default:
                        break;
                }
                // This is checked after every event, but only ACTION_UP sets endTime from the
                // event, so it fires on lift. Down at 5000 ms and up at 6500 ms without a swipe
                // gives 1500 > 1000 and calls Copy.
                if(endTime - startTime > 1000 && LongPress) {
                    activity.Copy();
                    // Zeroing both times stops stale values from meeting the test on a later
                    // event.
                    startTime = 0;
                    endTime = 0;
                }
                // Returning true consumes ACTION_DOWN, which this view needs in order to keep
                // receiving the MOVE and UP events of the same gesture.
                return true;
            }
        });
        return rootView;
    }

    //The dialog for choices with numberpicker
    private void numberPickerDialog() {
        NumberPicker myNumberPicker = new NumberPicker(getActivity());
        // The range 1..length matches the 1-based numbers shown in MessageNumber, so the chosen
        // value passes straight to GetSelectedMessage.
        myNumberPicker.setMaxValue(MainActivity.ArrayActiveMessages.length);
        myNumberPicker.setMinValue(1);
        // The change listener fires only when the wheel moves, so this reset makes OK without
        // scrolling select message 1 rather than an earlier dialog's choice.
        numberSelectedValue = 1;

        NumberPicker.OnValueChangeListener myValChangedListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                numberSelectedValue = newValue;
            }
        };

        myNumberPicker.setOnValueChangedListener(myValChangedListener);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(myNumberPicker);
        // Turkish and the listed related languages get the Turkish title; every other language
        // gets English.
        if (!Locale.getDefault().getLanguage().equals("tr")
                && !Locale.getDefault().getLanguage().equals("az") // Azerbaijani
                && !Locale.getDefault().getLanguage().equals("kk") // Kazakh
                && !Locale.getDefault().getLanguage().equals("uz") // Uzbek
                && !Locale.getDefault().getLanguage().equals("tk") // Turkmen
                && !Locale.getDefault().getLanguage().equals("ky")) { // Kirghiz
            builder.setTitle("Select the status number!").setIcon(R.drawable.questionmark);
        } else {
            builder.setTitle("Durum numarasını seçin!").setIcon(R.drawable.questionmark);
        }
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                GetSelectedMessage(numberSelectedValue);
            }
        });

        // Cancel does nothing, and the shown message stays as it was.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    //Choose message and message number for the left-right buttons
    private void GetMessage(int LeftRightValue)
    {
        // Get number of the actual message
        CharSequence Value = MessageNumber.getText();
        // Make integer from string
        int NumberMessage = Integer.parseInt(Value.toString());
        // Check if out of the array bounds
        if (NumberMessage + LeftRightValue > 0 && NumberMessage + LeftRightValue <= MainActivity.ArrayActiveMessages.length) {
            // The array index is one less than the displayed number: at 3 with -1 the target is 2,
            // and index 1 is shown. A target of 0 or above the array length fails the test, so the
            // ends do not wrap and nothing changes.
            textView.setText(MainActivity.ArrayActiveMessages[NumberMessage -1 + LeftRightValue]);
            NumberMessage = NumberMessage + LeftRightValue;
            // Make string from number
            String text = String.valueOf(NumberMessage);
            MessageNumber.setText(text);
            // SendMessage is read back from the text view after it is set, so it equals what is
            // displayed.
            MainActivity.SendMessage = textView.getText().toString();
        }
    }

    //Choose message and message number for the random button
    private void GetMessageRandom()
    {
        // Math.random() is in [0, 1), so rnd is 0..length-1. With 10 messages and 0.57, rnd is 5,
        // shown as number 6.
        int rnd = (int)(Math.random() * MainActivity.ArrayActiveMessages.length);
        String text = String.valueOf(rnd + 1);
        MessageNumber.setText(text);
        textView.setText(MainActivity.ArrayActiveMessages[rnd]);
        MainActivity.SendMessage = textView.getText().toString();
    }

    //Choose message from numberpicker along swipe up to down
    private void GetSelectedMessage(int Value)
    {
        // Value comes from the picker range 1..length, so Value - 1 is a valid index.
        textView.setText(MainActivity.ArrayActiveMessages[Value - 1]);
        String text = String.valueOf(Value);
        MessageNumber.setText(text);
        MainActivity.SendMessage = textView.getText().toString();
    }
}
