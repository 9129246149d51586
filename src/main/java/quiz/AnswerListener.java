package quiz;

/**
 * Host of a question's answers (QuestionFragment), handed to QuestionState and its holders; the
 * answer click listener reaches the host through it (missing from the first commit).
 */
public interface AnswerListener {
}
