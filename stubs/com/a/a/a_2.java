package com.a.a;

/**
 * Stand-in for the crash reporting kit App starts. It holds no state and sends nothing.
 */
public class a_2 {
}
