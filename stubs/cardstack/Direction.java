// Stand-in for the card stack library's Direction.
package cardstack;

public enum Direction {
    Left, Right, Top
}
