/*
 * Stand-in for the bottom-dialog library (com.a.b.a, not served): the button callback.
 */
package com.a.b.a;

public interface e_2 {
    void a(a_2 dialog);
}
