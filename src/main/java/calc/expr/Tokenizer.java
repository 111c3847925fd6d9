package calc.expr;

import java.math.BigDecimal;

/**
 * Splits an expression into numbers, variable names, parentheses and operators.
 */
final class Tokenizer {
    /** What next() gives for "(". */
    static final Object OPEN_PAREN = new Object();

    private final String input;
    private int pos;
    private Operator pushed;

    Tokenizer(final String input) {
        this.input = input;
    }

    /**
     * Reads an operand: a BigDecimal, a variable name (String), OPEN_PAREN, or the unary
     * operator MINUS or NOT.
     */
    Object next() {
        skipSpaces();
        if (pos == input.length()) {
            throw new IllegalArgumentException("Operand expected at the end of: " + input);
        }
        final char c = input.charAt(pos);
        final int start = pos;
        if (c == '(' || c == '-' || c == '!') {
            pos++;
            return c == '(' ? OPEN_PAREN : c == '-' ? Operator.MINUS : Operator.NOT;
        }
        if (Character.isDigit(c) || c == '.') {
            while (pos < input.length() && (Character.isDigit(input.charAt(pos)) || input.charAt(pos) == '.')) {
                pos++;
            }
            // A malformed number throws NumberFormatException, an IllegalArgumentException.
            return new BigDecimal(input.substring(start, pos));
        }
        if (Character.isLetter(c) || c == '_') {
            while (pos < input.length() && (Character.isLetterOrDigit(input.charAt(pos)) || input.charAt(pos) == '_')) {
                pos++;
            }
            return input.substring(start, pos);
        }
        throw new IllegalArgumentException("Unexpected '" + c + "' at " + pos + " in: " + input);
    }

    /**
     * Reads a binary operator or "?". Gives END, consuming it, when the terminator comes (for
     * '\0': the end of the input), and first gives back an operator passed to pushBack.
     */
    Operator nextOperator(final char terminator) {
        if (pushed != null) {
            final Operator op = pushed;
            pushed = null;
            return op;
        }
        skipSpaces();
        if (pos == input.length()) {
            if (terminator == '\0') {
                return Operator.END;
            }
            throw new IllegalArgumentException("'" + terminator + "' expected at the end of: " + input);
        }
        if (input.charAt(pos) == terminator) {
            pos++;
            return Operator.END;
        }
        // Two-character symbols come first in Operator, so "<=" is not read as "<".
        for (final Operator op : Operator.values()) {
            if (op != Operator.END && op != Operator.NOT && input.startsWith(op.symbol, pos)) {
                pos += op.symbol.length();
                return op;
            }
        }
        throw new IllegalArgumentException("Operator expected at " + pos + " in: " + input);
    }

    /** The next nextOperator call gives op. */
    void pushBack(final Operator op) {
        pushed = op;
    }

    private void skipSpaces() {
        while (pos < input.length() && Character.isWhitespace(input.charAt(pos))) {
            pos++;
        }
    }
}
