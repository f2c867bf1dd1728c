/*
 * Stand-in for SwipeMenuListView's SwipeMenuCreator: fills the menu of each row as the row is made.
 */
package cn.swu.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
