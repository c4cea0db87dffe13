/*
 * Block describing an input prompt: an input type, a group, candidate answers, an initial value
 * and a closed flag.
 */
package com.evrivo.translation.blocks;

public final class PromptEntry extends Block {
	public int inputType;
  	public String group;
  	public String[] answers; // list of strings with possible answers
  	public String initValue;
  	public boolean closed;

	public PromptEntry(int id, String txt, int type) {
		super(id, txt, type);
	}
	
	/**
	 * Reports an answer count of 0 when answers is null, then appends each answer after the fixed
	 * fields.
	 */
	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("inputType = ")
			.append(inputType)
			.append(", group = ")
			.append(group)
			.append(",answerList.len = ")
			.append(answers == null ? "0" : answers.length)
			.append(", initValue = ")
			.append(initValue)
			.append(", closeFlag = ")
			.append(closed);
		
		if (answers != null) {
			for (String str : answers)
				sb.append(" ,str = ").append(str);
		}
		
		return sb.toString();
		
	}
	

}
