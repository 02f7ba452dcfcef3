package br.sg3.platcomutil.enums;

public enum ETipoContatoWeb
{
	EMAIL,
	SKYPE,
	PERSONALIZADO;
}
