package calc.expr;

import java.math.BigDecimal;
import java.util.Map;

public final class Evaluator {
    private final ExprNode tree;

    private Evaluator(final String input) {
        tree = new ExpressionParser(input).parse();
    }

    /**
     * Evaluate an arithmetic expression.
     *
     * @param input the expression string
     * @param args  the variable values
     * @return the result as BigDecimal
     */
    public static BigDecimal evaluate(final String input, final Map args) {
        return new Evaluator(input).tree.evaluate(args);
    }

    @Override
    public final String toString() {
        return tree.toString();
    }
}
