/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.melsavel.util;

class Placeholder {
}
