package calc.expr;

/**
 * Recursive‐descent parser for arithmetic expressions.
 * Uses operator precedence (higher number binds tighter) for binary ops.
 */
final class ExpressionParser {
    private final Tokenizer tokenizer;

    /**
     * Create parser over the given input expression.
     */
    ExpressionParser(final String input) {
        tokenizer = new Tokenizer(input);
    }

    /**
     * Parse the expression and return the root AST node.
     */
    final ExprNode parse() {
        Object node = parseBinary(null, null, 0, '\0', -1);
        return node instanceof ExprNode ? (ExprNode) node : ExprNode.ofValue(node);
    }

    /**
     * Parse a single operand (number, sub‐expression or unary operator applied to an operand).
     */
    private Object parseOperand(final int depth) {
        final Object token = tokenizer.next();
        Object node;
        if (token == Tokenizer.OPEN_PAREN) {
            node = parseBinary(null, null, depth + 1, ')', -1);
        } else {
            if (token instanceof Operator) {
                final Object exp = parseOperand(depth);
                node = ExprNode.unary((Operator) token, exp);
            } else {
                node = token;
            }
        }
        return node;
    }

    /**
     * Parse a binary (or ternary) expression until operator precedence rules dictate.
     *
     * @param left       already parsed left operand (if any)
     * @param firstOp    first operator if already read
     * @param depth      nesting depth of parentheses
     * @param terminator terminating character (e.g. ')' or ':')
     * @param minPrec    minimal precedence allowed to merge
     */
    private Object parseBinary(
            final Object left,
            final Operator firstOp,
            final int depth,
            final char terminator,
            final int minPrec
    ) {
        Object current = (left != null) ? left : parseOperand(depth);

        Operator next = (firstOp != null) ? firstOp : tokenizer.nextOperator(terminator);

        LOOP:
        while (true) {
            Operator op = next;
            while (op != Operator.END) {
                // Handle ternary operator
                if (op == Operator.TERNARY) {
                    final Object thenExpr = parseBinary(null, null, depth, ':', -1);
                    final Object elseExpr = parseBinary(null, null, depth, terminator, -1);
                    current = ExprNode.ternary(op, current, thenExpr, elseExpr);
                    next = Operator.END;
                    continue LOOP;
                }

                // Parse next operand
                final Object operand = parseOperand(depth);
                next = tokenizer.nextOperator(terminator);
                // If no more operators, combine and finish
                if (next == Operator.END) {
                    current = ExprNode.binary(op, current, operand);
                    op = Operator.END;
                    if ((firstOp != null) && (terminator != '\0')) {
                        tokenizer.pushBack(op);
                    }
                } else {
                    // Resolve by precedence
                    if (next.precedence <= minPrec) {
                        // Lower precedence ends this level
                        current = ExprNode.binary(op, current, operand);
                        tokenizer.pushBack(next);
                        next = Operator.END;
                        continue LOOP;
                    }
                    if (op.precedence >= next.precedence) {
                        // Same or lower precedence: left-associative
                        current = ExprNode.binary(op, current, operand);
                        continue LOOP;
                    }
                    // Higher precedence: parse nested to the right
                    final Object nested = parseBinary(operand, next, depth, terminator, op.precedence);
                    current = ExprNode.binary(op, current, nested);
                    // After nested parsing, read next operator
                    op = tokenizer.nextOperator(terminator);
                    if ((op == Operator.END) && (firstOp != null) && (terminator != '\0')) {
                        tokenizer.pushBack(Operator.END);
                    } else if ((op != Operator.END) && (op.precedence <= minPrec)) {
                        // A looser operator ends this level too
                        tokenizer.pushBack(op);
                        op = Operator.END;
                    }
                }
            }
            return current;
        }
    }
}
