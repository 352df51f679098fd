/*
 * Declares three calls taking customer and token strings: pay type, company, and selBol, which
 * passes order, contract, amount, pay type, company and card-limit fields; none takes a listener.
 */
package com.jaldato.nihao.model;

public interface ServletInteractor {
	
	public void getPayType(final String CustomerId, final String ID_BankCard_token);
	
	public void getcompany(final String CustomerId, final String ID_BankCard_token, final String ID_company_token);
	
	public void selBol(final String CustormerId, final String Id_outOrderCode,
			final String Id_contractNumber, final String Id_providedMoney,
			final String Id_payType, final String Id_companyId,
			final String ID_PayBankCardLimitInfo_token);

}
