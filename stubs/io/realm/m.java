package io.realm;

/**
 * Stands in for the proxy interface that Realm's annotation processor generates for
 * com.obdabex.stopwatch.model.TimingRecord: one getter and one setter for each stored field.
 */
public interface m {
    String A();
    String B();
    long C();
    long D();
    long E();
    long F();
    long G();
    String H();
    long I();
    long J();
    long K();
    long L();
    long M();
    long N();
    long O();
    long P();
    boolean Q();
    boolean R();
    boolean S();
    boolean T();
    int U();
    long V();
    int W();
    boolean X();
    int Y();
    int Z();
    int aa();
    long z();
    void d(String value);
    void e(String value);
    void f(long value);
    void g(long value);
    void h(long value);
    void i(long value);
    void j(long value);
    void f(String value);
    void k(long value);
    void l(long value);
    void m(long value);
    void n(long value);
    void o(long value);
    void p(long value);
    void q(long value);
    void r(long value);
    void b(boolean value);
    void c(boolean value);
    void d(boolean value);
    void e(boolean value);
    void g(int value);
    void s(long value);
    void h(int value);
    void f(boolean value);
    void i(int value);
    void j(int value);
    void k(int value);
    void e(long value);
}
