/*
 * Declares type and amount accessors, plus a constant I1 built by g0_2 with 4.
 */
package w4;

import rd.g0_2;

public interface b_2 {
    String getType();

    int getAmount();

    b_2 I1 = new g0_2(4);
}
