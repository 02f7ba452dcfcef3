package br.sg3.gui.base;

/**
 * Modelo cujo objeto de transferência é um VO.
 */
public abstract class Sg3Property<T> extends ModeloFX<T> {

	public abstract T toVO();

	protected abstract void setVO(T vo);

	@Override
	public final T toDTO() {
		return toVO();
	}

	@Override
	protected final void setDTO(T dto) {
		setVO(dto);
	}
}
