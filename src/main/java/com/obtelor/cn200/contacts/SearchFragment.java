/*
 * An on-screen keyboard for contact search. Its 26 letter keys are relabelled from one of three
 * key sets (lower case, upper case, digits and symbols), chosen by two flags that the shift and
 * digit keys toggle. The typed text lives in inputText and is copied into the activity's title
 * view after every change. dial records the text and passes it to the SearchStateListener, redial
 * repeats the last one, and onShown clears the text for a new search.
 */
package com.obtelor.cn200.contacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtelor.cn200.dalink.R;

/**
 * The search keyboard. The typed text shows in the activity's title, and confirm hands it to the
 * SearchStateListener.
 */
public class SearchFragment extends Fragment implements View.OnClickListener {
    /** The letter keys, in the order of the key sets. */
    private static final int[] LETTER_KEY_IDS = { ViewIds.q, ViewIds.w, ViewIds.e, ViewIds.r, ViewIds.t,
        ViewIds.y, ViewIds.u, ViewIds.i, ViewIds.o, ViewIds.p, ViewIds.a, ViewIds.s, ViewIds.d, ViewIds.f,
        ViewIds.g, ViewIds.h, ViewIds.j, ViewIds.k, ViewIds.l, ViewIds.z, ViewIds.x, ViewIds.c, ViewIds.v,
        ViewIds.b, ViewIds.n, ViewIds.m };

    /**
     * Typed text, kept between shows until onShown clears it.
     */
    final StringBuilder inputText = new StringBuilder();
    /**
     * Each set has 26 characters, one per entry of LETTER_KEY_IDS. For example, index 10
     * (ViewIds.a) shows 'a', 'A' or '!'.
     */
    final char[] firstKeySet = "qwertyuiopasdfghjklzxcvbnm".toCharArray();
    final char[] secondKeySet = "QWERTYUIOPASDFGHJKLZXCVBNM".toCharArray();
    final char[] thirdKeySet = "1234567890!@#$%&*()+=/?;:'".toCharArray();
    /**
     * The case flag is kept while the digit set shows, so leaving digits returns to the last case
     * chosen.
     */
    boolean useFirstKeySet = true;
    boolean useThirdKeySet = false;

    private final TextView[] letterKeys = new TextView[LETTER_KEY_IDS.length];
    private TextView numLeftKey;
    private TextView numRightKey;
    private SearchStateListener searchStateListener;
    /**
     * Text of the last dial, kept for redial; null until the first dial.
     */
    private String lastText;

    public void setSearchStateListener(SearchStateListener listener) {
        this.searchStateListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_search, container, false);
        for (int i = 0; i < LETTER_KEY_IDS.length; i++) {
            letterKeys[i] = (TextView) root.findViewById(LETTER_KEY_IDS[i]);
            // Each letter key's listener gets its index, which is also its position in the key
            // sets.
            letterKeys[i].setOnClickListener(new DigitClickListener(this, i));
        }
        root.findViewById(ViewIds.upleft).setOnClickListener(this);
        root.findViewById(ViewIds.upright).setOnClickListener(this);
        numLeftKey = (TextView) root.findViewById(ViewIds.numleft);
        numLeftKey.setOnClickListener(this);
        numRightKey = (TextView) root.findViewById(ViewIds.numright);
        numRightKey.setOnClickListener(this);
        root.findViewById(ViewIds.space).setOnClickListener(new SpaceClickListener(this));
        root.findViewById(ViewIds.comma).setOnClickListener(new CommaClickListener(this));
        root.findViewById(ViewIds.underline).setOnClickListener(new UnderscoreClickListener(this));
        root.findViewById(ViewIds.sub).setOnClickListener(new DashClickListener(this));
        root.findViewById(ViewIds.erase).setOnClickListener(new EraseClickListener(this));
        root.findViewById(ViewIds.confirm).setOnClickListener(new DialClickListener(this));
        // Labels the keys right away, so they show the current sets before any toggle.
        showKeys();
        return root;
    }

    /**
     * The shift keys switch lower and upper case, the digit keys switch the digit set on and off.
     */
    @Override
    public void onClick(View v) {
        // Only the two shift keys and the two digit keys use this listener, so the else branch
        // always means a digit key.
        if (v.getId() == ViewIds.upleft || v.getId() == ViewIds.upright) {
            useFirstKeySet = !useFirstKeySet;
        } else {
            useThirdKeySet = !useThirdKeySet;
        }
        showKeys();
    }

    /**
     * Labels the letter keys with the active set, and the digit keys with the set they switch to.
     */
    private void showKeys() {
        // The digit set takes precedence over case. For example, with useThirdKeySet true and
        // useFirstKeySet false, the keys show digits and symbols.
        char[] keySet = useThirdKeySet ? thirdKeySet : (useFirstKeySet ? firstKeySet : secondKeySet);
        for (int i = 0; i < letterKeys.length; i++) {
            letterKeys[i].setText(String.valueOf(keySet[i]));
        }
        // The digit keys name the set they lead to: the letters label while digits show, the
        // digits label otherwise.
        int label = useThirdKeySet ? R.string.key_letters : R.string.key_digits;
        numLeftKey.setText(label);
        numRightKey.setText(label);
    }

    /**
     * The title view is looked up on each call, so this needs the fragment to be attached to its
     * activity.
     */
    private void showText() {
        ((TextView) getActivity().findViewById(ViewIds.title)).setText(inputText);
    }

    void appendCharacter(char c) {
        inputText.append(c);
        showText();
    }

    void erase() {
        // Erasing empty text changes nothing, but the title is still redrawn.
        if (inputText.length() > 0) {
            inputText.deleteCharAt(inputText.length() - 1);
        }
        showText();
    }

    void dial(String text) {
        // Stored even when no listener is set, so a later redial still has it.
        lastText = text;
        if (searchStateListener != null) {
            searchStateListener.onSearch(text);
        }
    }

    void redial() {
        // Does nothing before the first dial.
        if (lastText != null) {
            dial(lastText);
        }
    }

    /**
     * Starts a new, empty search.
     */
    void onShown() {
        // Empties the buffer in place and blanks the title.
        inputText.setLength(0);
        showText();
    }
}
