/*
 * Checks the expression evaluator on arithmetic, comparisons, logic, the choice operator, long
 * precedence chains and bad input, each through ev with W bound to 480 and H to 800. The last test
 * runs an expression through ValueResolver and checks the float it returns.
 */
package calc.expr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.e.c.ValueResolver;
import org.junit.Test;

/** The evaluator's rules and errors, with W and H as variables like the game's .pex values. */
public class EvaluatorTest {
	/**
	 * A new variable map is built on each call, so no assertion can change another's variables.
	 */
	private static double ev(String s) {
		Map<String, BigDecimal> vars = new HashMap<>();
		vars.put("W", new BigDecimal(480));
		vars.put("H", new BigDecimal(800));
		return Evaluator.evaluate(s, vars).doubleValue();
	}

	@Test
	public void arithmetic() {
		assertEquals(3.75, ev("1.5 * 2.5"), 0);
		assertEquals(2.5, ev("10 / 4"), 0);
		// W / 4 is 120 and H % 300 is 200, so the result is 120 - 200 = -80.
		assertEquals(-80, ev("W / 4 - H % 300"), 0);
		// Left-associative: (8 - 2) - 1 is 5, not 7. In the same way 64 / 4 / 2 is 8, not 32.
		assertEquals(5, ev("8 - 2 - 1"), 0);
		assertEquals(8, ev("64 / 4 / 2"), 0);
		assertEquals(18, ev("-2 * -3 + (1 + 2) * 4"), 0);
	}

	@Test
	public void logicAndChoice() {
		assertEquals(1, ev("W < H && H <= 800 || 0"), 0);
		assertEquals(0, ev("2 >= 3 || 1 == 2 || 1 != 1"), 0);
		assertEquals(1, ev("!0 + !5"), 0);
		assertEquals(2, ev("W > H ? 1 : 2"), 0);
		// The choice operator nests to the right: 1 ? (0 ? 4 : 5) : 6 gives 5.
		assertEquals(5, ev("1 ? 0 ? 4 : 5 : 6"), 0);
		assertEquals(3, ev("0 ? 1 : 0 ? 2 : 3"), 0);
	}

	/** Three or more precedence levels before a looser operator. */
	@Test
	public void deepPrecedence() {
		// 3 * 4 binds first, giving 2 + 12 = 14, then 1 < 14 is 1 and 1 < 5 is 1.
		assertEquals(1, ev("1 < 2 + 3 * 4 < 5"), 0);
		assertEquals(1, ev("1 == 2 < 3 + 4 * 5 < 6"), 0);
		assertEquals(0, ev("W > H + 2 * 10 ? 1 : 0"), 0);
		assertEquals(8, ev("(1 < 2 + 3 * 4 ? 7 : 8) + 1"), 0);
	}

	@Test
	public void errors() {
		// The fail call sits inside the try, but its AssertionError is not an
		// IllegalArgumentException, so an input that parses still fails the test.
		for (String s : new String[] { "X + 1", "1 +", "(1 + 2", "1 2", "$", "1 ? 2", "1..2" }) {
			try {
				ev(s);
				fail(s);
			} catch (IllegalArgumentException e) {
			}
		}
	}

	@Test
	public void resolverGivesTheFloat() {
		ValueResolver r = new ValueResolver();
		r.values.put("W", new BigDecimal(480));
		// With delta 0 the float must equal 0.1f exactly. 480 / 4800 is 0.1.
		assertEquals(0.1f, r.resolveFloat("W / 4800"), 0f);
	}
}
