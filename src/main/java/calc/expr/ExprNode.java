/*
 * Builds an expression tree over BigDecimal and evaluates it against named values. The factories
 * accept built nodes or raw values and wrap raw ones as leaves, so trees are assembled bottom-up.
 * evaluate recurses from the root: a leaf yields its number or the value bound to its name, and an
 * operator node combines its operands, with comparisons and logic yielding 1 or 0.
 */
package calc.expr;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Map;

/**
 * A node of the expression tree: a value (a number or a variable name) or an operator over
 * one, two or three nodes.
 */
final class ExprNode {
    private final Operator op;
    private final Object value;
    private final ExprNode[] operands;

    private ExprNode(final Operator op, final Object value, final ExprNode... operands) {
        this.op = op;
        this.value = value;
        this.operands = operands;
    }

    /** A number (BigDecimal) or a variable name (String). */
    static ExprNode ofValue(final Object value) {
        return new ExprNode(null, value);
    }

    static ExprNode unary(final Operator op, final Object operand) {
        return new ExprNode(op, null, node(operand));
    }

    static ExprNode binary(final Operator op, final Object left, final Object right) {
        return new ExprNode(op, null, node(left), node(right));
    }

    static ExprNode ternary(final Operator op, final Object condition, final Object then, final Object otherwise) {
        return new ExprNode(op, null, node(condition), node(then), node(otherwise));
    }

    private static ExprNode node(final Object o) {
        // Anything not already a node becomes a leaf, so binary(PLUS, "x", BigDecimal.ONE) builds
        // x + 1.
        return o instanceof ExprNode ? (ExprNode) o : ofValue(o);
    }

    private static BigDecimal truth(final boolean b) {
        return b ? BigDecimal.ONE : BigDecimal.ZERO;
    }

    /**
     * Evaluates the tree; names are looked up in args (BigDecimal values). Any non-zero
     * value counts as true.
     */
    BigDecimal evaluate(final Map args) {
        if (op == null) {
            if (value instanceof BigDecimal) {
                return (BigDecimal) value;
            }
            final Object v = args.get(value);
            if (v == null) {
                throw new IllegalArgumentException("Unknown name: " + value);
            }
            return (BigDecimal) v;
        }
        final BigDecimal a = operands[0].evaluate(args);
        if (operands.length == 1) {
            // A single operand means NOT or negation: NOT gives 1 only for zero, and any other
            // operator negates, so MINUS over 3 gives -3.
            return op == Operator.NOT ? truth(a.signum() == 0) : a.negate();
        }
        switch (op) {
        case TERNARY:
            // Only the chosen branch is evaluated; a condition of 0 picks operands[2].
            return operands[a.signum() != 0 ? 1 : 2].evaluate(args);
        case AND:
            // The right side is skipped when a is zero, so an unknown name there does not throw.
            return truth(a.signum() != 0 && operands[1].evaluate(args).signum() != 0);
        case OR:
            return truth(a.signum() != 0 || operands[1].evaluate(args).signum() != 0);
        default:
            break;
        }
        final BigDecimal b = operands[1].evaluate(args);
        switch (op) {
        case EQUAL:
            // compareTo ignores scale, so 2.0 == 2 gives 1.
            return truth(a.compareTo(b) == 0);
        case NOT_EQUAL:
            return truth(a.compareTo(b) != 0);
        case LESS_EQUAL:
            return truth(a.compareTo(b) <= 0);
        case GREATER_EQUAL:
            return truth(a.compareTo(b) >= 0);
        case LESS:
            return truth(a.compareTo(b) < 0);
        case GREATER:
            return truth(a.compareTo(b) > 0);
        case PLUS:
            return a.add(b);
        case MINUS:
            return a.subtract(b);
        case TIMES:
            return a.multiply(b);
        case DIVIDE:
            // Rounds to 34 digits, so 1 / 3 gives 0.333 with 34 threes; a zero divisor throws
            // ArithmeticException.
            return a.divide(b, MathContext.DECIMAL128);
        default: // MODULO
            // The sign follows a, so -7 % 3 gives -1.
            return a.remainder(b);
        }
    }
}
