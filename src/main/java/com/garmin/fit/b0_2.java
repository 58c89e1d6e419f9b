/*
 * Wraps a c0_2. h, v, s, getType, P and R forward to methods of c, Q returns c itself, and B and C
 * always return null.
 */
package com.garmin.fit;

public class b0_2 extends v0_2 {
    private c0_2 c;

    @Override
    protected g4 B(int i) {
        return null;
    }

    @Override
    protected String h() {
        return this.c.d();
    }

    @Override
    protected g4 C(String s) {
        return null;
    }

    @Override
    protected double v() {
        return this.c.g();
    }

    @Override
    protected double s() {
        return this.c.f();
    }

    @Override
    public int getType() {
        return this.c.getType();
    }

    public short P() {
        return this.c.c();
    }

    public int R() {
        return this.c.e();
    }

    c0_2 Q() {
        return this.c;
    }

    public b0_2(b0_2 other) {
        super(other);
        // Both instances share the same c reference.
        this.c = other.c;
    }

    public b0_2(c0_2 c) {
        this.c = c;
    }
}
