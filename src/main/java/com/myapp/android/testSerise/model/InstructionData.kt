package com.myapp.android.testSerise.model

/**
 * Shell for issue 11: the reply data of test/get_instructions, handed to the instruction popup.
 */
class InstructionData
