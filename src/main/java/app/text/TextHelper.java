/*
 * Reports whether an edit field holds only whitespace or nothing at all.
 */
package app.text;

import android.text.TextUtils;
import android.widget.EditText;

public class TextHelper {

    public static boolean isBlank(EditText text) {
        return TextUtils.isEmpty(text.getText().toString().trim());
    }

}
