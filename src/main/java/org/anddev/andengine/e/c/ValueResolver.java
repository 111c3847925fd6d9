/*
 * Turns an attribute string into a float by passing it and the public values map to Evaluator and
 * narrowing the result.
 */
package org.anddev.andengine.e.c;

import calc.expr.Evaluator;

import java.util.HashMap;
import java.util.Map;

public final class ValueResolver {
  public Map values = new HashMap();

  public final float resolveFloat(String expression) {
    return Evaluator.evaluate(expression, values).floatValue();
  }
}
