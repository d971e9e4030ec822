package f3;

/**
 * The number naming a background job.
 */
public class TaskAction {

    public final int id;

    public TaskAction(int id) {
        this.id = id;
    }
}
