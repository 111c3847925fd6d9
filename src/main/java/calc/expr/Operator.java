package calc.expr;

/**
 * Operators of an expression. A higher precedence binds tighter; comparisons and
 * && || give 1 or 0 (the BOOLEAN mode).
 */
enum Operator {
    END("", -1),
    TERNARY("?", 0),
    OR("||", 1),
    AND("&&", 2),
    EQUAL("==", 3),
    NOT_EQUAL("!=", 3),
    LESS_EQUAL("<=", 4),
    GREATER_EQUAL(">=", 4),
    LESS("<", 4),
    GREATER(">", 4),
    PLUS("+", 5),
    MINUS("-", 5),
    TIMES("*", 6),
    DIVIDE("/", 6),
    MODULO("%", 6),
    /** Unary only. */
    NOT("!", 7);

    final String symbol;
    final int precedence;

    Operator(final String symbol, final int precedence) {
        this.symbol = symbol;
        this.precedence = precedence;
    }
}
