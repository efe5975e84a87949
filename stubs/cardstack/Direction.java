// Stand-in for the card stack library's Direction: the ways a card can be swiped.
package cardstack;

public enum Direction {
    Left, Right, Top
}
