/*
 * Value class holding a quiz option's text, the actual answer and a list of answers, with
 * field-by-field equality, hashing and a readable toString. The constructor rejects null for all
 * three fields, and hashCode relies on that because it calls hashCode on each field directly.
 */
package app.quiz.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnswerResponse {

    public String optionText;
    public String actualAnswer;
    public List<String> answers;

    public AnswerResponse(String optionTxt, String actualAnswer, List<String> answers) {
        // Throws if any argument is null, naming the parameter in the error.
        Intrinsics.checkNotNullParameter(optionTxt, "optionTxt");
        Intrinsics.checkNotNullParameter(actualAnswer, "actualAnswer");
        Intrinsics.checkNotNullParameter(answers, "answers");
        this.optionText = optionTxt;
        this.actualAnswer = actualAnswer;
        this.answers = answers;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnswerResponse)) {
            return false;
        }
        AnswerResponse o = (AnswerResponse) other;
        if (!Intrinsics.areEqual(this.optionText, o.optionText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actualAnswer, o.actualAnswer)) {
            return false;
        }
        // List equality compares elements in order, so the same answers in a different order are
        // not equal.
        if (!Intrinsics.areEqual(this.answers, o.answers)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, combined with multiplier 31, so objects that are
        // equal always hash alike.
        int result = optionText.hashCode();
        result = 31 * result + actualAnswer.hashCode();
        result = 31 * result + answers.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        // The label shows optionTxt, the constructor's parameter name, rather than the field name
        // optionText.
        s.append("AnswerResponse(optionTxt=");
        s.append(this.optionText);
        s.append(", actualAnswer=");
        s.append(this.actualAnswer);
        s.append(", answers=");
        s.append(this.answers);
        s.append(')');
        return s.toString();
    }
}
