package com.badlogic.gdx.a.a;

/**
 * Input event fired at an actor: its type, the pointer and the button.
 */
public class InputEvent extends Event {
	private InputEventType type;
	private int pointer;
	private int button;

	public InputEventType getType() {
		return type;
	}

	public void setType(InputEventType type) {
		this.type = type;
	}

	public int getPointer() {
		return pointer;
	}

	public void setPointer(int pointer) {
		this.pointer = pointer;
	}

	public int getButton() {
		return button;
	}

	public void setButton(int button) {
		this.button = button;
	}

	@Override
	public void reset() {
		super.reset();
		type = null;
		pointer = 0;
		button = 0;
	}
}
