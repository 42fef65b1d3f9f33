/*
 * A two-argument function, such as a value over time and depth.
 */
package com.ixnebex.paint.isoclinepaint;

@FunctionalInterface
public interface BiFunction<T, U, R> {

    R apply(T t, U u);
}
