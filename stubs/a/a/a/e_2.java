/*
 * Stand-in for the progress dialog library (a.a.a, not served): the builder. c sets the size of
 * the spinning indicator in dp, a the colour of the box behind it, b the indicator's colour.
 */
package a.a.a;

import android.content.Context;
import android.graphics.Color;

public class e_2 {

    final Context context;
    int size = 64;
    int backgroundColor = Color.WHITE;
    int indicatorColor = Color.DKGRAY;

    public e_2(Context context) {
        this.context = context;
    }

    /** Indicator size in dp. */
    public e_2 c(int size) {
        this.size = size;
        return this;
    }

    /** Colour of the box. */
    public e_2 a(int color) {
        this.backgroundColor = color;
        return this;
    }

    /** Colour of the indicator. */
    public e_2 b(int color) {
        this.indicatorColor = color;
        return this;
    }

    /** Builds the dialog. */
    public b_2 a() {
        return new b_2(this);
    }
}
