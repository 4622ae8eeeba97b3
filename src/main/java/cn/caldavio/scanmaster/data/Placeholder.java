/*
 * Declares an empty package-private class with no members.
 */
package cn.caldavio.scanmaster.data;

class Placeholder {
}
