/*
 * Plain record for one row of the Apps table that AppsDatabase reads and writes. Content carries
 * an app's package name, rowNo selects rack 1 or 2, and sortOrder sets its place within the rack.
 */
package com.bririvio.hungrydroidfree;

public class AppEntry {
    /**
     * Mirrors Appsid. The four-argument constructor leaves it 0 because SQLite assigns the key
     * when insertApp writes the row.
     */
    int id;
    String name;
    String content;
    int rowNo;
    int sortOrder;

    public AppEntry() {
    }

    /**
     * Used when mapping a cursor row that already has a database id.
     */
    public AppEntry(Integer id, String name, String content, int rowNo, int sortOrder) {
        this.name = name;
        this.id = id;
        this.content = content;
        this.rowNo = rowNo;
        this.sortOrder = sortOrder;
    }

    /**
     * Used for new rows and for delete requests, where AppsDatabase reads only content.
     */
    public AppEntry(String name, String content, int rowNo, int sortOrder) {
        this.name = name;
        this.content = content;
        this.rowNo = rowNo;
        this.sortOrder = sortOrder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return this.name;
    }

    public void setRowNo(int rowNo) {
        this.rowNo = rowNo;
    }

    public String getContent() {
        return this.content;
    }

    public int getRowNo() {
        return this.rowNo;
    }
}
