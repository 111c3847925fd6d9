package calc.expr;

/**
 * Evaluation mode for expressions.
 */
enum ExprMode {
    /**
     * Arithmetic mode
     */
    ARITHMETIC("arithmetic"),
    /**
     * Boolean logic mode
     */
    BOOLEAN("boolean");

    final String label;

    ExprMode(final String label) {
        this.label = label;
    }
}
