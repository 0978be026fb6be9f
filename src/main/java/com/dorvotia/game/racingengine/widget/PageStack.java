/*
 * Keeps one shared stack of pages with the top one shown. Pushing hides the old top and shows the
 * new page, while popping hides the removed page without showing the one beneath it.
 */
package com.dorvotia.game.racingengine.widget;

import java.util.Stack;

public class PageStack {
    /**
     * Static, so every PageStack instance shares the same pages.
     */
    private static Stack<Page> mGroupStack = new Stack<Page>();
    private static PageStack instance = null;

    public static PageStack getScreenManager() {
        if (instance == null) {
            instance = new PageStack();
        }
        return instance;
    }

    public void popPage() {
        Page widget = currentPage();
        if (widget != null) {
            mGroupStack.pop();
            widget.hide();
        }
    }

    /**
     * Always removes the top entry, whichever page is passed, and hides the given page.
     */
    public void popPage(Page group) {
        if (group != null) {
            mGroupStack.pop();
            group.hide();
        }
    }

    public void pushPage(Page widget) {
        Page last = currentPage();
        if (last != null) {
            last.hide();
        }
        mGroupStack.push(widget);
        widget.show();
    }

    // returns null when no page has been pushed
    public Page currentPage() {
        return mGroupStack.isEmpty() ? null : mGroupStack.peek();
    }
    
    // pops pages until the top one is of the same class as pageClass, or the stack is empty
    public void popAllPageExceptOne(Page pageClass) {
        while (true) {
            Page current = currentPage();
            // A null pageClass never matches, so the loop pops and hides every page.
            if (current == null || (pageClass != null && current.getClass().equals(pageClass.getClass()))) {
                break;
            }
            popPage(current);
        }
    }

}
