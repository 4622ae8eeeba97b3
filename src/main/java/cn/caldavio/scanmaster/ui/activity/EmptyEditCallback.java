package cn.caldavio.scanmaster.ui.activity;

class EmptyEditCallback implements android.support.v4.c.c_2 {

    final EditActivity activity;

    EmptyEditCallback(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty body; the activity reference is kept but never read here.
     */
    @Override
    public void a() {
    }
}
