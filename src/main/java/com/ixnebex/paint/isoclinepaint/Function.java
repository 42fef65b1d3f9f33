/*
 * A one-argument function, such as a contour line's depth at a time.
 */
package com.ixnebex.paint.isoclinepaint;

@FunctionalInterface
public interface Function<T, R> {

    R apply(T t);
}
