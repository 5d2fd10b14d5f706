package cn.cyroro.healthbook.function.measureset;

public interface RvListener {
    /**
     * A row was tapped: id is the tapped view's id, position the row's adapter position.
     */
    void onItemClick(int id, int position);
}
