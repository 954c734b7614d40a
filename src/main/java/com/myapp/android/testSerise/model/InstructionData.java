package com.myapp.android.testSerise.model;

import java.util.List;

/** The "data" of test/get_instructions: what the instructions popup shows before a test. */
public class InstructionData {
    public TestBasicInst testBasic;
    /**
     * One entry per section listed in the popup.
     */
    public List<TestSectionInst> testSections;
}
