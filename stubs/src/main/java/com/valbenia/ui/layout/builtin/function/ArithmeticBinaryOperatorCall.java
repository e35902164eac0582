// Stand-in for the host's ArithmeticBinaryOperatorCall: only the members this module calls.
package com.valbenia.ui.layout.builtin.function;

public class ArithmeticBinaryOperatorCall
{
}
