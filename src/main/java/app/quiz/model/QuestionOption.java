/*
 * Value class for one quiz answer option: a default flag, two option texts and two ids, with
 * field-wise equality, hashing and a readable toString. Besides the full constructor, a mask
 * constructor substitutes false or an empty string for each field whose bit is set. The
 * no-argument constructor sets every bit. copy$default builds a modified copy the same way, but
 * takes each masked field from an existing object instead.
 */
package app.quiz.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public final class QuestionOption {

    public boolean isDefault;
    public String option;
    public String hOption;
    public String optionId;
    public String optionHid;

    public QuestionOption(
            boolean isDefault,
            String option,
            String hOption,
            String optionId,
            String optionHid
    ) {
        // All four strings must be non-null, since hashCode calls hashCode on each without a
        // check.
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(hOption, "Hoption");
        Intrinsics.checkNotNullParameter(optionId, "option_id");
        Intrinsics.checkNotNullParameter(optionHid, "option_Hid");
        this.isDefault = isDefault;
        this.option = option;
        this.hOption = hOption;
        this.optionId = optionId;
        this.optionHid = optionHid;
    }

    @NotNull
    public static QuestionOption copy$default(
            QuestionOption questionOption,
            boolean z,
            String str,
            String str2,
            String str3,
            String str4,
            int i
    ) {
        // Bit values: 1 is isDefault, 2 is option, 4 is hOption, 8 is optionId and 16 is
        // optionHid. For example, mask 6 keeps the passed isDefault, optionId and optionHid, and
        // copies option and hOption from questionOption.
        if ((i & 1) != 0) {
            z = questionOption.isDefault;
        }
        if ((i & 2) != 0) {
            str = questionOption.option;
        }
        if ((i & 4) != 0) {
            str2 = questionOption.hOption;
        }
        if ((i & 8) != 0) {
            str3 = questionOption.optionId;
        }
        if ((i & 16) != 0) {
            str4 = questionOption.optionHid;
        }
        // This check comes after the bit tests, so a null questionOption with a non-zero mask
        // already fails at the first field read.
        Objects.requireNonNull(questionOption);
        Intrinsics.checkNotNullParameter(str, "option");
        Intrinsics.checkNotNullParameter(str2, "Hoption");
        Intrinsics.checkNotNullParameter(str3, "option_id");
        Intrinsics.checkNotNullParameter(str4, "option_Hid");
        return new QuestionOption(z, str, str2, str3, str4);
    }

    public QuestionOption(boolean z, String str, String str2, String str3, String str4, int i) {
        // Uses the same bit layout as copy$default, but a set bit picks false or "" instead of a
        // field from another object.
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? "" : str2, (i & 8) != 0 ? "" : str3, (i & 16) != 0 ? "" : str4);
    }

    public QuestionOption() {
        // 31 sets all five bits, so every null argument is replaced; the result is false with four
        // empty strings.
        this(false, null, null, null, null, 31);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof QuestionOption)) {
            return false;
        }
        QuestionOption other = (QuestionOption) o;
        if (this.isDefault != other.isDefault) {
            return false;
        }
        if (!Intrinsics.areEqual(this.option, other.option)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hOption, other.hOption)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionId, other.optionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.optionHid, other.optionHid)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int z = this.isDefault ? 1 : 0;
        // Worked example: isDefault true starts the result at 31. Each string hash is then added
        // and the sum multiplied by 31, except optionHid, whose hash is added last without
        // multiplying.
        int result = (z != 0 ? 1 : 0) * 31;
        result = (result + this.option.hashCode()) * 31;
        result = (result + this.hOption.hashCode()) * 31;
        result = (result + this.optionId.hashCode()) * 31;
        return this.optionHid.hashCode() + result;
    }

    @Override
    public String toString() {
        // The labels use parameter-style names such as default, Hoption and option_id rather than
        // the field names.
        StringBuilder s = new StringBuilder("QuestionOption(default=");
        s.append(this.isDefault);
        s.append(", option=");
        s.append(this.option);
        s.append(", Hoption=");
        s.append(this.hOption);
        s.append(", option_id=");
        s.append(this.optionId);
        s.append(", option_Hid=");
        s.append(this.optionHid);
        s.append(')');
        return s.toString();
    }
}
